package usecase

import repository.ContentRefresher

/** Refreshes the web content through the refresher. */
class RefreshContentUseCase(val contentRefresher: ContentRefresher)
