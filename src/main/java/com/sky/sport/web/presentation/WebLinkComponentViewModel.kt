/*
 * Holds a web link component's state as a Resource flow that starts as Loading. Callers set any
 * resource directly, or on retry set Success holding the url of a copy of the injected request
 * built from the given url.
 */
package com.sky.sport.web.presentation

import androidx.lifecycle.ViewModel
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.web.domain.WebLinkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class WebLinkComponentViewModel(private val webLinkRequest: WebLinkRequest) : ViewModel() {

    private val _webLinkComponentState =
        MutableStateFlow<Resource<ErrorType, String>>(Resource.Loading)
    /**
     * Exposes the same mutable flow instance, so collectors can also write to it.
     */
    val webLinkComponentState = _webLinkComponentState

    fun retryWebLinkComponentContent(url: String) = _webLinkComponentState.update {
        Resource.Success(
            webLinkRequest.copy(url).let { request -> request.url }
        )
    }


    fun updateWebLinkComponentState(resource: Resource<ErrorType, String>) {
        _webLinkComponentState.value = resource
    }

}
