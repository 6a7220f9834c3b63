// Stand-in for the App Inventor runtime's HorizontalArrangement component, on a horizontal LinearLayout.
package com.google.appinventor.components.runtime;

import android.view.Gravity;
import android.widget.LinearLayout;

public class HorizontalArrangement extends LinearLayout implements Component {
   public HorizontalArrangement(Component container) {
      super(Form.context(container));
      setOrientation(HORIZONTAL);
      Form.add(container, this);
   }

   /** 1 left, 2 right, 3 centre. */
   public void AlignHorizontal(int alignment) {
      setHorizontalGravity(new int[] {0, Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL}[alignment]);
   }

   /** 1 top, 2 centre, 3 bottom. */
   public void AlignVertical(int alignment) {
      setVerticalGravity(new int[] {0, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM}[alignment]);
   }

   public void Width(int width) {
      Form.setLength(this, true, width);
   }
}
