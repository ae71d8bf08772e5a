/*
 * Runs one action request in a fixed order: gates first, then instantiation of the action, the
 * before-interceptors in list order, validate and process, and finally the after-interceptors in
 * reverse order. The ActionWrapper is the state shared by every step: it records start and stop,
 * failures, invalid results and excluded interceptors, and it passes the action's exception to the
 * after-interceptors. isContained filters out excluded interceptors.
 * getChainOfInterceptorsForAction builds the interceptor list from the action's aware interface
 * names.
 */
package pt.opensoft.webmvc.controller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import pt.opensoft.http.HttpRequest;
import pt.opensoft.logging.Logger;
import pt.opensoft.msg.InvalidRequest;
import pt.opensoft.util.ClassUtil;
import pt.opensoft.webmvc.action.ActionWrapper;
import pt.opensoft.webmvc.action.Actionable;
import pt.opensoft.webmvc.action.Interceptor;
import pt.opensoft.webmvc.action.InvalidRequestException;
import pt.opensoft.webmvc.action.NotAllowedException;
import pt.opensoft.webmvc.gate.Gate;
import pt.opensoft.webmvc.gate.LoginGate;
import pt.opensoft.webmvc.interceptor.BreakChainException;
import pt.opensoft.webmvc.interceptor.InterceptorException;

/**
 * Controller to do the invocation process for an action
 */
@SuppressWarnings({"ThrowableInstanceNeverThrown", "ClassWithoutLogger", "UseOfSystemError", "UseOfSystemOutOrSystemErr"})
public class ActionController {

    // A refused gate ends the request here: the action is never instantiated and no interceptor
    // runs. Failures in validate or process are recorded on the wrapper and not thrown.
    // Interceptor failures are thrown as InterceptorException.
    public void invokeActionWithGatesAndInterceptors(Logger logger, HttpRequest httpRequest,
                                                     ActionWrapper actionWrapper,
                                                     List<Gate> chainOfGates,
                                                     List<Interceptor> chainOfInterceptors)
                                                                            throws Exception {
        actionWrapper.start();

        // Check gates
        boolean stopChain = false;
        // The loop condition stops at the first refusal, so gates after a refusing gate are never
        // consulted.
        for (Iterator<Gate> iterator = chainOfGates.iterator(); iterator.hasNext() && !stopChain;) {
            Gate gate = iterator.next();
            try {
                gate.allows(httpRequest, actionWrapper);
            } catch (NotAllowedException e) {
                // Exact class equality is used, so a subclass of LoginGate refusing access does
                // not trigger processFailedLogin.
                if (gate.getClass().equals(LoginGate.class)) {
                    processFailedLogin(httpRequest, actionWrapper);
                }
                // Register failed execution
                actionWrapper.failedExecution(e);
                actionWrapper.getLogger().warning(gate.getClass().getSimpleName() +
                        " refused access to " + actionWrapper);
                stopChain = true;
            }
        }

        // Nothing to do if chain was broken
        if (!stopChain) {
            // do dispatch
            Object trx = actionWrapper.newInstance();
            // Anything that is not Actionable falls to the RuntimeException below, before any
            // interceptor has been called.
            if (trx instanceof Actionable) {
                // The try/finally makes the after-interceptors run even when a before-interceptor
                // throws. They also run for interceptors whose before method was never reached, so
                // after methods must cope with missing state, as GenericWSHostInterceptor does
                // with its per-thread flags.
                try {
                    // Call before interceptors
                    for (Interceptor interceptor : chainOfInterceptors) {
                        if (isContained(actionWrapper.getExcludeInterceptors(),
                                        interceptor.getClass())) {
                            // ignore
                        } else {
                            try {
                                // A BreakChainException skips only the remaining
                                // before-interceptors; the action is still validated and
                                // processed.
                                interceptor.beforeActionExecute(httpRequest, actionWrapper);
                            } catch (BreakChainException e) {
                                // Stop calling beforeExecute
                                break;
                            } catch (Exception e) {
                                logger.error("Error on interceptor " + interceptor.getClass() + " : ", e);
                                // Any other exception aborts the request before the action runs
                                // and before stop() is called, but the finally block still runs
                                // the after-interceptors.
                                throw new InterceptorException(e);
                            }
                        }
                    }

                    // Call action
                    try {
                        Actionable action = (Actionable)actionWrapper.getActionInstance();
                        // A non-null result from validate means process is never called, and the
                        // request counts as invalid, not failed.
                        InvalidRequest invalid = action.validate(httpRequest);
                        if (invalid != null) {
                            actionWrapper.setInvalid(invalid);
                        } else {
                            try {
                                action.process(httpRequest);
                            } catch (InvalidRequestException e) {
                                // An InvalidRequestException from process is converted and stored
                                // as an invalid result, so it is not reported to failedExecution.
                                actionWrapper.setInvalid(e.convertToInvalidRequest());
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions from validate or process are swallowed here. The
                        // after-interceptors receive them through actionWrapper.getException().
                        actionWrapper.failedExecution(e);
                    }

                    // stop in any outcome
                    actionWrapper.stop();
                } finally {
                    // Every after-interceptor still runs even if an earlier one throws, and only
                    // the last error is kept. For example, with chain [A, B, C] they run C, B, A;
                    // if C and A both throw, A's exception is the one wrapped and thrown.
                    Exception exceptionOnInterceptors = null;
                    // Call after interceptors
                    for (ListIterator<Interceptor> iterator = chainOfInterceptors.listIterator(chainOfInterceptors.size());
                         iterator.hasPrevious(); ) {
                        Interceptor interceptor = iterator.previous();
                        if (isContained(actionWrapper.getExcludeInterceptors(),
                                        interceptor.getClass())) {
                            // ignore
                        } else {
                            try {
                                interceptor.afterActionExecute(httpRequest, actionWrapper,
                                                               actionWrapper.getException());
                            } catch (Exception e) {
                                logger.error("Error on interceptor " + interceptor.getClass() + " : ", e);
                                exceptionOnInterceptors = e;
                            }
                        }
                    }
                    // Throwing from the finally block replaces any exception already propagating
                    // from the try block, such as a before-interceptor's InterceptorException.
                    if (exceptionOnInterceptors != null) {
                        // If an exception occurred on afterInterceptors throw it
                        throw new InterceptorException(exceptionOnInterceptors);
                    }
                }
            } else {
                throw new RuntimeException("Don't know how to dispatch this kind" +
                        " of action (" + trx + "). It must implement Actionable");
            }
        }
    }

    // Called only when the refusing gate's class is exactly LoginGate, and before the failure is
    // registered on the wrapper.
    protected void processFailedLogin(HttpRequest httpRequest, ActionWrapper actionWrapper) {
        // hook for subclasses; does nothing by default
    }

    // Null or empty arrays exclude nothing. Matching is by exact class equality, so subclasses of
    // an excluded interceptor class still run.
    public static boolean isContained(Class[] excludeInterceptors, Class aClass) {
        if (excludeInterceptors == null || excludeInterceptors.length == 0) {
            return false;
        } else {
            for (Class excludeInterceptor : excludeInterceptors) {
                if (excludeInterceptor.equals(aClass)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * For the interfaces implemented by the action class, check if there is any Interceptor that needs to be included<br>.
     * This method assumes that there's a class in the same package of the interface with the same name followed by <b>Interceptor</b><br>
     * e.g. For Auditable, an interceptor called <b>AuditableInterceptor</b> must exists on the same package
     * @param actionWrapper ActionWrapper
     * @return List of interceptors to be executed
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public static List<Interceptor> getChainOfInterceptorsForAction(ActionWrapper actionWrapper) throws InstantiationException, IllegalAccessException {
        List<Interceptor> chainOfInterceptors = new ArrayList<Interceptor>();
        List<String> awareInterfaces = actionWrapper.getAwareInterfaces();
        for (String awareInterface : awareInterfaces) {
            // The interceptor class name is the aware interface name with "Interceptor" appended;
            // for example, "x.Auditable" becomes "x.AuditableInterceptor". The chain keeps the
            // order returned by getAwareInterfaces.
            Class interceptorClass = ClassUtil.getClass(awareInterface + "Interceptor");
            // Instantiation uses the public no-argument constructor. A class that does not
            // implement Interceptor fails this cast with a ClassCastException.
            chainOfInterceptors.add((Interceptor)interceptorClass.newInstance());
        }
        return chainOfInterceptors;
    }

}
