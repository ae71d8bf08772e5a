package pt.opensoft.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SoapRequestTest {

    @Test
    public void givesBackItsValuesAndRefusesTheRest() throws Exception {
        Object header = new Object();
        Object body = new StringBuffer("corpo");
        SoapRequest request = new SoapRequest("Declaracoes", "submeter", header, body, "127.0.0.1");
        assertEquals("Declaracoes", request.getServiceName());
        assertEquals("submeter", request.getMethodName());
        assertSame(header, request.getSoapRequestHeaderBean());
        assertSame(body, request.getSoapRequestBodyBean());
        assertEquals("127.0.0.1", request.getRemoteAddr());
        // printable, as GenericWSHostInterceptor logs it
        assertEquals(SoapRequest.class.getName(), request.toString());

        try {
            request.getValue("nif");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Method not supported!", e.getMessage());
        }
        try {
            request.getSession();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Method not supported!", e.getMessage());
        }
    }
}
