package pt.opensoft.net;

import java.net.MalformedURLException;
import java.net.URL;

import pt.opensoft.field.Record;
import pt.opensoft.resource.Resource;
import pt.opensoft.resource.ResourceException;

/**
 * Access to one backend host, given by the setting "url" (its base address). Actions receive it
 * from a GenericURLResourceInterceptor and open their connections through it.
 */
public class UrlResource extends Resource {

	protected String url;
	protected URL baseURL;

	public void config(Record config) {
		super.config(config);
		url = config.getString("url");
	}

	public void start() throws ResourceException {
		try {
			baseURL = new URL(url);
		} catch (MalformedURLException e) {
			throw new ResourceException(_id + ": bad url " + url, e);
		}
	}

	public void stop() throws ResourceException {
		baseURL = null;
	}

	public URL getURL() {
		return baseURL;
	}
}
