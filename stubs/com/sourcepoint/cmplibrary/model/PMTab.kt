// Stand-in for Sourcepoint's PMTab (the tab a privacy manager opens on); Sourcepoint's CMP library is not served.
package com.sourcepoint.cmplibrary.model

enum class PMTab { DEFAULT, PURPOSES, VENDORS, FEATURES }
