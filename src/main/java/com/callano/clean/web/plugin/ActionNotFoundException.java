/*
 * Checked error for an action name a service does not handle; because it extends Throwable,
 * callers must declare or catch it.
 */
package com.callano.clean.web.plugin;

/**
 * An exception thrown when an action is not found.
 */
public class ActionNotFoundException extends Throwable {

    private static final long serialVersionUID = 1L;

    private String serviceName;
    private String actionName;

    public ActionNotFoundException(String serviceName, String actionName) {
        this.serviceName = serviceName;
        this.actionName = actionName;
    }

    @Override
    public String getMessage() {
        // Built on each call from both stored names.
        return serviceName + " 中的  " + actionName + " action未找到 ,请检查serviceName是否支持";
    }
}
