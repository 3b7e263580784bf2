/*
 * Dagger members injector that fills the viewModelFactory field of an already constructed
 * ConsentCoordinatorImpl. create wraps a Provider in an injector; injectMembers pulls a
 * ViewModelFactory from that provider and passes it to injectViewModelFactory, which assigns the
 * field directly, so the field must stay non-private.
 */
package com.welravel.sourcepoint;

import com.welravel.sourcepoint.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ConsentCoordinatorImpl_MembersInjector implements MembersInjector<ConsentCoordinatorImpl> {
   private final Provider<ViewModelFactory> viewModelFactoryProvider;

   public ConsentCoordinatorImpl_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static MembersInjector<ConsentCoordinatorImpl> create(Provider<ViewModelFactory> provider) {
      return new ConsentCoordinatorImpl_MembersInjector(provider);
   }

   @InjectedFieldSignature("com.welravel.sourcepoint.ConsentCoordinatorImpl.viewModelFactory")
   public static void injectViewModelFactory(ConsentCoordinatorImpl impl, ViewModelFactory viewModelFactory) {
      impl.viewModelFactory = viewModelFactory;
   }

   @Override
   public void injectMembers(ConsentCoordinatorImpl impl) {
      // get() is called again on every injection, so whether instances are shared depends on the
      // provider's binding scope.
      injectViewModelFactory(impl, this.viewModelFactoryProvider.get());
   }
}
