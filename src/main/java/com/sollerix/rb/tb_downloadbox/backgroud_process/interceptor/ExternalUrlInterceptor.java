/*
 * Abstract base for UrlInterceptor binder stubs; subclasses implement its methods.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process.interceptor;

import com.sollerix.rb.tb_downloadbox.UrlInterceptor;

public abstract class ExternalUrlInterceptor extends UrlInterceptor.Stub {
}
