/*
 * Builds a plain text UTF-8 message from the sender, recipients, subject and body stored by the
 * setters, and sends it through the SMTP server string. The setters only store values and send
 * reads them all at once, so they may be called in any order before send. Each send makes a new
 * mail session from the host and port of that moment.
 */
package pt.opensoft.mail;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import pt.opensoft.util.StringUtil;

/**
 * A plain text e-mail sent through one SMTP server, given as "host" or "host:port" (port 25 when
 * none is given).
 */
public class SimpleEmail {

	protected String smtpServer;
	protected InternetAddress from;
	protected List<InternetAddress> to = new ArrayList<InternetAddress>();
	protected String subject;
	protected String msg;

	public SimpleEmail(String smtpServer) {
		this.smtpServer = smtpServer;
	}

	public void setFrom(String address, String personalName) throws UnsupportedEncodingException {
		this.from = new InternetAddress(address, personalName, "UTF-8");
	}

	public void addTo(String address) throws AddressException {
		to.add(new InternetAddress(address));
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void send() throws MessagingException {
		if (StringUtil.isEmpty(smtpServer))
			throw new MessagingException("SMTP server not set");
		String host = smtpServer.trim();
		String port = "25";
		// The last colon splits host from port, so "smtp:2525" gives host "smtp" and port "2525";
		// the port text is passed on unchecked.
		int colon = host.lastIndexOf(':');
		if (colon != -1) {
			port = host.substring(colon + 1);
			host = host.substring(0, colon);
		}
		Properties properties = new Properties();
		properties.setProperty("mail.smtp.host", host);
		properties.setProperty("mail.smtp.port", port);
		MimeMessage message = new MimeMessage(Session.getInstance(properties));
		message.setFrom(from);
		message.setRecipients(Message.RecipientType.TO, to.toArray(new InternetAddress[to.size()]));
		message.setSubject(subject, "UTF-8");
		// A body never set is sent as empty text rather than passing null on.
		message.setText(msg == null ? "" : msg, "UTF-8");
		message.setSentDate(new Date());
		Transport.send(message);
	}
}
