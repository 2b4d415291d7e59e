package org.fmod;

/** Stand-in for FMOD's audio device: keeps whether it plays. */
public class FMODAudioDevice {
    public boolean playing;

    public void start() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }
}
