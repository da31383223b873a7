// Stands in for ClearScreenHelper (yellow5a5.clearscreenhelper) IClearRootView: replacement.
package yellow5a5.clearscreenhelper;

/** A root view that reports a horizontal swipe as the offset of the views it clears. */
public interface IClearRootView {
    void setIPositionCallBack(IPositionCallBack callBack);

    void setIClearEvent(IClearEvent event);
}
