package model

/** A web content element, decoded polymorphically (PrimaryElement, SecondaryElement). */
interface Element
