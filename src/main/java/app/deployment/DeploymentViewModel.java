/*
 * Holds a config repository and a base URL and exposes a state flow that starts at
 * ConfigState.Loading, launching FetchDeployments from the constructor.
 */
package app.deployment;

import app.config.remote.ConfigRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import sport.common.domain.ConfigState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DeploymentViewModel extends ViewModel {
    public final ConfigRepository repository;
    public final String baseUrl;
    public final MutableStateFlow flow;

    public DeploymentViewModel(ConfigRepository repository, String baseUrl) {
        this.repository = repository;
        this.baseUrl = baseUrl;
        // Readers see the loading state until the fetch launched below updates the flow.
        this.flow = StateFlowKt.MutableStateFlow(ConfigState.Loading.INSTANCE);
        // Launched only after every field is assigned, so the task, which is handed this, finds
        // them set; it runs in viewModelScope, which is cancelled when the ViewModel is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchDeployments(this, null));
    }

}
