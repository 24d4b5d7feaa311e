package product.protection.injection;

import dagger.android.AndroidInjector;

import ua.lanlefen.product_protection.presentation.CyneVexActivity;

/**
 * Adds no members; the type parameter alone ties this injector and its Builder to
 * CyneVexActivity.
 */
public interface CyneVexInjector extends AndroidInjector<CyneVexActivity> {

  public interface Builder extends AndroidInjector.Factory<CyneVexActivity> {
  }
}
