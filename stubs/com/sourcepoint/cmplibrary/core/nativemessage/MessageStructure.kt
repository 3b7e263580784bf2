// Stand-in for the Sourcepoint CMP library (not served): native message structure, no members used.
package com.sourcepoint.cmplibrary.core.nativemessage

class MessageStructure
