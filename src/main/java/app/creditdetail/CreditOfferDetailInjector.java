/*
 * Writes a p0_2.b_2 into a CreditOfferDetailActivity's viewModelFactory field, overwriting any
 * earlier value without checks.
 */
package app.creditdetail;

import androidx.lifecycle.p0_2;

import ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail.CreditOfferDetailActivity;

public final class CreditOfferDetailInjector {
  public static void injectViewModelFactory(CreditOfferDetailActivity instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
