package app.deployment;

import app.config.remote.ConfigRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.X_2;

import sport.common.domain.ConfigState;

import mn.E_2;

import pn.u0_2;
import pn.u_2;

public final class DeploymentViewModel extends ViewModel {
    public final ConfigRepository repository;
    public final String baseUrl;
    public final u0_2 flow;

    public DeploymentViewModel(ConfigRepository repository, String baseUrl) {
        this.repository = repository;
        // The endpoint is fixed; the argument is not used.
        this.baseUrl = "https://uat-gateway.example/sportapp-deployments/";
        // Readers see the loading state until the fetch launched below updates the flow.
        this.flow = u_2.c(ConfigState.Loading.INSTANCE);
        // The fetch starts in the constructor, so it runs once per view model instance.
        E_2.A(X_2.h(this), null, null, new FetchDeployments(this, null), 3);
    }

}
