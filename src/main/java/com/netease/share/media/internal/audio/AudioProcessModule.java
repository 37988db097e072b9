/*
 * Wraps three native audio routines in static methods synchronized on the class, so create,
 * process and free never run at the same time; processAudio passes the input buffer, its length
 * and a second buffer straight to the native code.
 */
package com.netease.share.media.internal.audio;

public class AudioProcessModule {
	synchronized public static boolean initAudio(int sampleRate, byte channels, boolean denoise){
		return Create(sampleRate, channels, denoise);
	}
	synchronized public static void releaseAudio(){
		Free();
	}
	synchronized public static int processAudio(byte[] pcmAudioData, int len, byte[] pcmAudioData1){
		int st = Process(pcmAudioData, len, pcmAudioData1);
		return st;
	}
	
	static native boolean Create(int sampleRate, byte channels, boolean denoise);
	static native void Free();
	static native int Process(byte[] pcmAudioData, int len, byte[] pcmAudioData1);
}
