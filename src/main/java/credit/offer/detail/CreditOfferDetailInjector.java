/*
 * Writes the given ViewModelProvider.Factory straight into CreditOfferDetailActivity's
 * viewModelFactory field.
 */
package credit.offer.detail;

import androidx.lifecycle.ViewModelProvider;

import ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail.CreditOfferDetailActivity;

public final class CreditOfferDetailInjector {
  public static void injectViewModelFactory(CreditOfferDetailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
