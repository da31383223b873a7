// Stands in for Agora video capture (io.agora.capture.framework) IPreprocessor: plain stand-in.
package io.agora.capture.framework.modules.processors;

/** Processes captured frames before they are published (the stand-in captures none). */
public interface IPreprocessor {
    void initPreprocessor();

    void enablePreProcess(boolean enabled);
}
