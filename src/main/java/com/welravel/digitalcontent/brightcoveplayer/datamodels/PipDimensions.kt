package com.welravel.digitalcontent.brightcoveplayer.datamodels

/** The video's size for picture in picture; the PiP button updates it in place with the playing video's size. */
class PipDimensions(var width: Int = 16, var height: Int = 9)
