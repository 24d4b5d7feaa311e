/*
 * Copies six R.id values into static final int fields, each renamed with an Id suffix, for use as
 * plain field references.
 */
package app.resources;

import ua.lanlefen.digitalassistant.R;

/** View ids of the loading screen (LayoutResources.layoutId). */
public final class IdResources {
  public static final int titleTextId = R.id.titleText;
  public static final int subtitleTextId = R.id.subtitleText;
  public static final int dividerId = R.id.divider;
  public static final int contentGroupId = R.id.contentGroup;
  public static final int progressBarId = R.id.progressBar;
  public static final int toolbarId = R.id.toolbar;
}
