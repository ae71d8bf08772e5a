package pt.opensoft.resource;

import pt.opensoft.field.Record;
import pt.opensoft.logging.Logger;

/**
 * Something costly to set up (a connection, a session with a host) that dispensers hand out and
 * take back. Made by reflection, so every subclass needs a public no-arg constructor. The life
 * cycle is config, start, then any number of get / recycle rounds, then stop.
 */
public abstract class Resource {

    protected String _id;
    protected String _dispenserName;
    protected Logger _logger = Logger.getDefault();

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public void setDispenserName(String dispenserName) {
        _dispenserName = dispenserName;
    }

    /**
     * Takes the logger given under "loggerInstance". The same record may be handed to several
     * resources and changed afterwards, so subclasses copy what they need here rather than keep
     * the record.
     */
    public void config(Record config) {
        Object logger = config.getValue("loggerInstance");
        if (logger != null) {
            _logger = (Logger) logger;
        }
    }

    public abstract void start() throws ResourceException;

    public abstract void stop() throws ResourceException;

    /**
     * Makes a resource that was used ready for its next user. A failure makes the dispenser stop
     * and start it. Nothing to reset by default.
     */
    public void recycle() throws ResourceException {
    }

    /**
     * Gives back a resource that is not pooled: it is stopped.
     */
    public void release() throws ResourceException {
        stop();
    }

    /**
     * Called before a pooled resource is handed out; throws when it may no longer be used. Always
     * usable by default.
     */
    public void checkIdleTime() throws ResourceException {
    }

    @Override
    public String toString() {
        return _dispenserName == null ? _id : _dispenserName + "|" + _id;
    }
}
