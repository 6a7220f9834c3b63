// Stand-in for Kodular's bottom navigation component: a plain view that can be hidden.
package com.google.appinventor.components.runtime;

import android.view.View;

public class KodularBottomNavigation extends View implements Component {
   public KodularBottomNavigation(Component container) {
      super(Form.context(container));
      Form.add(container, this);
   }

   public void Visible(boolean visible) {
      setVisibility(visible ? VISIBLE : GONE);
   }
}
