/*
 * This checked exception carries an IabResult. Every constructor passes through the (IabResult,
 * Exception) constructor, which uses the result's message and keeps the result for getResult.
 */
package com.zenbedor.rushsjguitar;

public class IabException extends Exception
{
	IabResult mResult;

	public IabException (IabResult r)
	{
		this(r, null);
	}

	public IabException (int response, String message)
	{
		this(new IabResult(response, message));
	}

	public IabException (IabResult r, Exception cause)
	{
		// The result must not be null, because its message is read before anything else.
		super(r.getMessage(), cause);
		mResult = r;
	}

	public IabException (int response, String message, Exception cause)
	{
		this(new IabResult(response, message), cause);
	}
	public IabResult getResult () { return mResult; }


}
