package pt.opensoft.webmvc.action;

import pt.opensoft.http.HttpRequest;
import pt.opensoft.msg.InvalidRequest;

/**
 * An action the ActionController knows how to run: validate first, then process.
 */
public interface Actionable
{

    /**
     * @return null when the request is valid; otherwise what is wrong with it, and process is not
     *         called
     */
    public InvalidRequest validate(HttpRequest httpRequest) throws Exception;

    /**
     * May throw InvalidRequestException when the request proves invalid while it is processed.
     */
    public void process(HttpRequest httpRequest) throws Exception;
}
