// Stands in for ClearScreenHelper (yellow5a5.clearscreenhelper) ClearScreenHelper: replacement.
package yellow5a5.clearscreenhelper;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Swiping the root view sideways slides the bound views off screen (clearing it) or back.
 */
public class ClearScreenHelper {
    private final Set<View> cellList = new LinkedHashSet<>();
    private IClearEvent clearEvent;

    public ClearScreenHelper(Context context, IClearRootView rootView) {
        rootView.setIPositionCallBack(new IPositionCallBack() {
            @Override
            public void onPositionChange(int offsetX, int offsetY) {
                for (View cell : cellList) {
                    cell.setTranslationX(offsetX);
                }
            }
        });
        rootView.setIClearEvent(new IClearEvent() {
            @Override
            public void onClearEnd() {
                if (clearEvent != null) {
                    clearEvent.onClearEnd();
                }
            }

            @Override
            public void onRecovery() {
                if (clearEvent != null) {
                    clearEvent.onRecovery();
                }
            }
        });
    }

    /** These views move with the swipe. */
    public void bind(View... cellList) {
        for (View cell : cellList) {
            if (cell != null) {
                this.cellList.add(cell);
            }
        }
    }

    public void unbind(View... cellList) {
        for (View cell : cellList) {
            this.cellList.remove(cell);
            if (cell != null) {
                cell.setTranslationX(0);
            }
        }
    }

    public void setIClearEvent(IClearEvent event) {
        this.clearEvent = event;
    }
}
