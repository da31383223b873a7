// Stands in for ClearScreenHelper (yellow5a5.clearscreenhelper) IPositionCallBack: replacement.
package yellow5a5.clearscreenhelper;

public interface IPositionCallBack {
    void onPositionChange(int offsetX, int offsetY);
}
