package com.welravel.digitalcontent.brightcoveplayer.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The player's token was refused; the screen playing it should give up. */
class InvalidTokenEvent

/** In-process bus of player events: posted by the players, observed by their screens. */
object PlayerEventBus {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun events(): Observable<Any> = subject

    fun post(event: Any) {
        subject.onNext(event)
    }
}
