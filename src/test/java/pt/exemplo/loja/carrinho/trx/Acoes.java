/*
 * Fixture classes for tests of the webmvc framework: a gate, recording interceptors and actions
 * that carry its annotations or marker interfaces. Every gate and interceptor call and each
 * validate and process of Adicionar appends a line to the static list eventos, so a test can
 * compare the order of the calls; the list is shared and keeps its entries until a test clears it.
 */
package pt.exemplo.loja.carrinho.trx;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import pt.opensoft.dbaccess.DBConnect;
import pt.opensoft.http.HttpRequest;
import pt.opensoft.msg.InvalidRequest;
import pt.opensoft.msg.ValidateException;
import pt.opensoft.net.UrlResource;
import pt.opensoft.soap.SoapRequest;
import pt.opensoft.webmvc.action.ActionWrapper;
import pt.opensoft.webmvc.action.Actionable;
import pt.opensoft.webmvc.action.ExcludeInterceptors;
import pt.opensoft.webmvc.action.Interceptor;
import pt.opensoft.webmvc.action.InvalidRequestException;
import pt.opensoft.webmvc.action.InvalidResult;
import pt.opensoft.webmvc.action.NotAllowedException;
import pt.opensoft.webmvc.action.WebserviceREST;
import pt.opensoft.webmvc.gate.Gate;

/**
 * Actions, gates and interceptors of an example web module (module LOJA, submodule CARRINHO) for
 * the webmvc tests. What runs is written to eventos.
 */
public class Acoes
{

    /**
     * Entries look like "before x", "after x falha", a gate's name, "validate" or "process".
     */
    public static final List<String> eventos = new ArrayList<String>();

    public interface AuditadoAware
    {
    }

    /**
     * Gate that records its name and, when built with deixa false, refuses with a
     * NotAllowedException carrying that name.
     */
    public static class Porta implements Gate
    {
        private String nome;
        private boolean deixa;

        public Porta(String nome, boolean deixa)
        {
            this.nome = nome;
            this.deixa = deixa;
        }

        public void allows(HttpRequest httpRequest, ActionWrapper actionWrapper) throws NotAllowedException
        {
            // Recorded before the check, so a refusing gate still shows in eventos.
            eventos.add(nome);
            if (!deixa)
            {
                throw new NotAllowedException(nome);
            }
        }
    }

    /** Records its calls; throws antes from beforeActionExecute and depois from afterActionExecute when set. */
    public static class Registo implements Interceptor
    {
        private String nome;
        private Exception antes;
        private Exception depois;

        public Registo(String nome, Exception antes, Exception depois)
        {
            this.nome = nome;
            this.antes = antes;
            this.depois = depois;
        }

        public void beforeActionExecute(HttpRequest httpRequest, ActionWrapper actionWrapper) throws Exception
        {
            eventos.add("before " + nome);
            if (antes != null)
            {
                throw antes;
            }
        }

        public void afterActionExecute(HttpRequest httpRequest, ActionWrapper actionWrapper, Exception exception) throws Exception
        {
            // The message of the action's exception is appended: when Adicionar fails on "falha"
            // the entry of the auditado interceptor reads "after auditado falha".
            eventos.add("after " + nome + (exception == null ? "" : " " + exception.getMessage()));
            if (depois != null)
            {
                throw depois;
            }
        }
    }

    public static class Excluido extends Registo
    {
        public Excluido()
        {
            super("excluido", null, null);
        }
    }

    /**
     * Plain recorder named auditado; Adicionar implements AuditadoAware.
     */
    public static class AuditadoInterceptor extends Registo
    {
        public AuditadoInterceptor()
        {
            super("auditado", null, null);
        }
    }

    /** Needs "produto"; "quantidade" 0 is found invalid while processing, "falha" makes it fail. */
    @ExcludeInterceptors(Excluido.class)
    @InvalidResult("erro.htm")
    public static class Adicionar implements Actionable, AuditadoAware
    {
        public InvalidRequest validate(HttpRequest httpRequest)
        {
            eventos.add("validate");
            if (httpRequest.getValue("produto") == null)
            {
                // Field name, message and code 1 identify the missing product.
                return new InvalidRequest(new ValidateException("produto", "produto em falta", 1));
            }
            return null;
        }

        public void process(HttpRequest httpRequest) throws Exception
        {
            eventos.add("process");
            // "0".equals does not throw when quantidade is absent; this check runs before the
            // falha check, so quantidade 0 wins when both are sent.
            if ("0".equals(httpRequest.getValue("quantidade")))
            {
                throw new InvalidRequestException(new ValidateException("quantidade", "quantidade nula", 2));
            }
            if (httpRequest.getValue("falha") != null)
            {
                throw new IllegalStateException("falha");
            }
        }
    }

    /**
     * Annotated only; it implements neither Actionable nor any marker interface.
     */
    @WebserviceREST
    public static class Consultar
    {
    }

    /**
     * Menu and Cesto carry no annotation and no interface.
     */
    public static class Menu
    {
    }

    public static class Cesto
    {
    }

    /** Receives a DBConnect and a UrlResource from the interceptors and uses them. */
    public static class UsaRecursos implements Actionable
    {
        public DBConnect dbc;
        public UrlResource servico;
        public long visitas;
        public URL endereco;

        public InvalidRequest validate(HttpRequest httpRequest)
        {
            return null;
        }

        public void process(HttpRequest httpRequest) throws Exception
        {
            // "if not exists" lets the action run again on a database that keeps its rows; each
            // run inserts one row, so after a second call visitas is 2.
            dbc.executeUpdate("create table if not exists visita (pagina varchar(40))");
            dbc.executeUpdate("insert into visita values (?)", "carrinho");
            // The first row's column 0 holds the count; casting through Number accepts whatever
            // integer type the driver returns.
            visitas = ((Number) ((Object[]) dbc.executeQuery("select count(*) from visita where pagina = ?", "carrinho").get(0))[0]).longValue();
            endereco = servico.getURL();
            // Thrown only after the row is inserted and both fields are set.
            if (httpRequest.getValue("falha") != null)
            {
                throw new IllegalStateException("falha");
            }
        }
    }

    /** A web service call: answers with what the SOAP request carries. */
    public static class Servico implements Actionable
    {
        public String resposta;

        public InvalidRequest validate(HttpRequest httpRequest)
        {
            return null;
        }

        public void process(HttpRequest httpRequest) throws Exception
        {
            // The request must be a SoapRequest, else the cast throws ClassCastException.
            SoapRequest pedido = (SoapRequest) httpRequest;
            resposta = pedido.getServiceName() + "." + pedido.getMethodName() + "(" + pedido.getSoapRequestBodyBean() + ") de "
                    + pedido.getRemoteAddr();
        }
    }
}
