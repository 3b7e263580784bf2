// Stand-in for Firebase's `Firebase` entry object (com.google.firebase, not served at the versions tried).
package com.google.firebase

object Firebase
