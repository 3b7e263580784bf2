/*
 * Walks the web-link component's state from its initial Loading, through an error pushed in by the
 * screen, to a retry.
 */
package com.sky.sport.web

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.web.domain.WebLinkRequest
import com.sky.sport.web.presentation.WebLinkComponentViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The web-link component: loading, an error set by its screen, and retry moving to the url. */
class WebLinkComponentViewModelTest {
    @Test fun retryAfterErrorShowsTheRequestedUrl() {
        // The request's URL is empty and is not the URL that shows later.
        val viewModel = WebLinkComponentViewModel(WebLinkRequest(""))
        assertEquals(Resource.Loading, viewModel.webLinkComponentState.value)
        viewModel.updateWebLinkComponentState(Resource.Error(ErrorType.GenericError))
        assertEquals(Resource.Error(ErrorType.GenericError), viewModel.webLinkComponentState.value)

        // Retry publishes Success with the URL it is given, replacing the error at once.
        viewModel.retryWebLinkComponentContent("https://example.com/page")

        assertEquals(Resource.Success("https://example.com/page"), viewModel.webLinkComponentState.value)
    }
}
