/*
 * Abstract data-binding base for a layout with one ImageView; its constructor only runs
 * ViewDataBinding's setup and keeps no view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageViewBinding extends ViewDataBinding {

  protected SingleImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView singleImageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
