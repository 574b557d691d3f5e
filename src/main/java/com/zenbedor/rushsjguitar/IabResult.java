package com.zenbedor.rushsjguitar;

/**
 * The outcome of an in-app billing operation: a response code, 0 for success, and a message.
 */
public class IabResult
{
	int mResponse;
	String mMessage;

	public IabResult(int response, String message)
	{
		mResponse = response;
		mMessage = message;
	}

	public String getMessage() { return mMessage; }

	public boolean isFailure() { return mResponse != 0; }

	public String toString() { return "IabResult: " + mMessage + " (response: " + mResponse + ")"; }
}
