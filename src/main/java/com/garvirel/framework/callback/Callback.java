package com.garvirel.framework.callback;

/**
 * 回调
 * @param <T>
 */
public interface Callback<T> {

		/**
		 * Single-value callback with no error path.
		 */
		public void execute(T data);

}
