/*
 * Writes a ViewModelProvider.Factory and a Schedulers value straight into
 * BenefitCalculatorDialog's viewModelFactory and injector fields.
 */
package app.fendabex;

import androidx.lifecycle.ViewModelProvider;

import app.paging.Schedulers;

public final class ViewModelInjector {
  public static void injectViewModelFactory(BenefitCalculatorDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectRepository(BenefitCalculatorDialog instance, Schedulers repository) {
    instance.injector = repository;
  }
}
