// Replacement for the HTTP library's callback: answered on the main thread.
package com.syvidex.afinal.http;

public abstract class AjaxCallBack<T> {

	public abstract void onSuccess(T t);

	public abstract void onFailure(Throwable t, int errorNo, String strMsg);
}
