/*
 * Checked exception that carries only a message describing a SocketIO failure.
 */
package com.alibaba.apush.socketio;

/**
 * Exception for SocketIO.
 *
 */
public class SocketIOException extends Exception {

	public SocketIOException(String detailMessage) {
		super(detailMessage);
	}

}
