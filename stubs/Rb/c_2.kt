// Stand-in for Firebase's executor registrar under its scrambled name (not served): app/consent/DispatchingCallable's ids 3 to 5 only check a receiver is one before reading the calling thread.
package Rb

interface c_2
