/*
 * Runs several requests at once and hands all their results to one ArrayCallback as a single
 * array. Each request gets a callback that holds its index. onRequestDone counts finished requests
 * down from the number of slots and calls the callback when the count reaches zero. results and
 * pendingCount belong to the instance, so starting a new batch on the same instance replaces the
 * pending one.
 */
package com.bralefen.network;

import com.bralefen.network.request.HttpRequest;
import com.bralefen.network.request.SimpleRequest;

public class ParallelRequest{

	private ArrayCallback callback;
	
	private int pendingCount = -1;
	
	Object[] results;
	
	public void startRequests(HttpRequest[] requests, Class[] resultTypes, ArrayCallback callback){
		
		if(requests == null || resultTypes == null)
			return ;
		
		if(requests.length != resultTypes.length)
			return ;
		
		results = new Object[requests.length];
		
		// With empty arrays the count is set to zero and nothing ever counts it down, so the
		// callback is not called.
		pendingCount = requests.length;
		this.callback = callback;
		
		for(int i =0;i<requests.length;i++){
			HttpRequest request = requests[i];
			
			// A null request counts as done at once and leaves its slot null. If every request is
			// null, the callback fires before startRequests returns.
			if(request == null){
				onRequestDone();
			}else{
				request.setCallback(new ArrayResultCallback(this, i));
				
				request.setResultClass(resultTypes[i]);
				
				HttpRequestHelper.asyncRequest(request);
			}
		}
	}
	
	final void onRequestDone(){
		pendingCount--;
		if(pendingCount == 0){
			callback.onResult(results);
		}
	}
	
	/**
	 * 可以并发异步执行，返回结果时一并异步返回
	 */
	public void startMixedRequests(HttpRequest[] classRequests, Class[] resultTypes, SimpleRequest[] stringRequests,ArrayCallback callback) {
		if(classRequests == null || resultTypes == null)
			return ;
		
		if(classRequests.length != resultTypes.length)
			return ;
		
		if(stringRequests == null)
			return ;
		
		results = new Object[classRequests.length+stringRequests.length];
		
		pendingCount = classRequests.length+stringRequests.length;
		this.callback = callback;
		
		for(int i =0;i<classRequests.length;i++){
			HttpRequest request = classRequests[i];
			if(request == null){
				onRequestDone();
			}else{
				request.setCallback(new ArrayResultCallback(this, i));
				request.setResultClass(resultTypes[i]);
				HttpRequestHelper.asyncRequest(request);
			}
		}
		
		// String requests take the slots after the class requests; offset is where their part of
		// results begins.
		int offset = classRequests.length;
		
		for(int i =0;i<stringRequests.length;i++){
			SimpleRequest request = stringRequests[i];
			if(request == null){
				onRequestDone();
			}else{
				request.setCallback(new ArrayJsonResultCallback(this, offset, i));
				
				HttpRequestHelper.asyncRequest(request);
			}
		}
	}
}
