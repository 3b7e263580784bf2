package service

/**
 * The web content client app.di7.ContentServiceModule holds one of per Koin container. No file of
 * the app calls a member of it, so it declares none.
 */
class WebClient
