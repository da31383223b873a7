// Stands in for ClearScreenHelper (yellow5a5.clearscreenhelper) IClearEvent: replacement.
package yellow5a5.clearscreenhelper;

public interface IClearEvent {
    void onClearEnd();

    void onRecovery();
}
