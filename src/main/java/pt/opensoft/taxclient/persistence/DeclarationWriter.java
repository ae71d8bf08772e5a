package pt.opensoft.taxclient.persistence;

import com.jgoodies.binding.list.SelectionInList;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.util.DateTime;

/**
 * Writes a declaration as XML. The root is named after the declaration, in the namespace of its
 * SchemaNamespace, with the version in the attribute "versao"; it holds one element per annex
 * (named by the FormKey id, the sub id in the attribute "subId"), one per quadro (the quadro name)
 * and one per Type property that is not null (the property name). A CAMPO holds its value: a
 * FractionDigits Long as a plain decimal, a date as yyyy-MM-dd. A TABELA or QUADRO_REPETITIVO
 * holds one element per row, named by the row's simple class name, with the row's properties.
 */
public class DeclarationWriter {

	public static final String DEFAULT_ENCODING = "ISO-8859-1";
	public static final String VERSION = "versao";
	public static final String SUB_ID = "subId";

	/**
	 * @param encoding the encoding named in the XML declaration, ISO-8859-1 if null; characters
	 *        outside it are written as character references
	 * @param indent the indentation of nested elements, or null to write everything on one line
	 * @param omitDeclaration true to leave out the XML declaration
	 * @param omitEncoding true to leave the encoding out of the XML declaration
	 */
	public void write(Writer writer, DeclaracaoModel declaracaoModel, String encoding, String indent, boolean omitDeclaration, boolean omitEncoding) throws IOException {
		Namespace namespace = getNamespace(declaracaoModel);
		Element root = new Element(declaracaoModel.getDeclaracaoName(), namespace);
		root.setAttribute(VERSION, String.valueOf(declaracaoModel.getVersion()));
		for (AnexoModel anexo : declaracaoModel.getAnexos().values()) {
			Element anexoElement = new Element(anexo.getFormKey().getId(), namespace);
			if (anexo.getFormKey().getSubId() != null)
				anexoElement.setAttribute(SUB_ID, anexo.getFormKey().getSubId());
			for (QuadroModel quadro : anexo.getQuadros()) {
				Element quadroElement = new Element(quadro.getQuadroName(), namespace);
				writeProperties(quadroElement, quadro, namespace);
				anexoElement.addContent(quadroElement);
			}
			root.addContent(anexoElement);
		}

		Format format = Format.getRawFormat();
		format.setEncoding(encoding != null ? encoding : DEFAULT_ENCODING);
		format.setIndent(indent);
		format.setOmitDeclaration(omitDeclaration);
		format.setOmitEncoding(omitEncoding);
		new XMLOutputter(format).output(new Document(root), writer);
		writer.flush();
	}

	private void writeProperties(Element element, Object bean, Namespace namespace) {
		for (Method getter : getProperties(bean.getClass())) {
			Object value = invoke(getter, bean);
			if (value == null)
				continue;
			Element property = new Element(getPropertyName(getter), namespace);
			if (getType(getter) == Type.TYPE.CAMPO) {
				property.setText(toText(value, getter));
			} else {
				for (Object row : getRows(getter, value)) {
					Element rowElement = new Element(row.getClass().getSimpleName(), namespace);
					writeProperties(rowElement, row, namespace);
					property.addContent(rowElement);
				}
			}
			element.addContent(property);
		}
	}

	private String toText(Object value, Method getter) {
		FractionDigits fractionDigits = getter.getAnnotation(FractionDigits.class);
		if (fractionDigits != null)
			return BigDecimal.valueOf(((Number) value).longValue(), fractionDigits.value()).toPlainString();
		if (value instanceof DateTime)
			return ((DateTime) value).format(DateTime.DATE_FORMAT);
		return value.toString();
	}

	static Namespace getNamespace(DeclaracaoModel declaracaoModel) {
		SchemaNamespace schemaNamespace = declaracaoModel.getClass().getAnnotation(SchemaNamespace.class);
		return schemaNamespace == null ? Namespace.NO_NAMESPACE : Namespace.getNamespace(schemaNamespace.value());
	}

	/**
	 * The public getters marked with Type, in the order their fields are declared (superclass
	 * fields first).
	 */
	static List<Method> getProperties(Class<?> beanClass) {
		final Map<String, Integer> fieldOrder = new HashMap<String, Integer>();
		List<Class<?>> hierarchy = new ArrayList<Class<?>>();
		for (Class<?> c = beanClass; c != null; c = c.getSuperclass())
			hierarchy.add(0, c);
		for (Class<?> c : hierarchy)
			for (Field field : c.getDeclaredFields())
				if (!fieldOrder.containsKey(field.getName()))
					fieldOrder.put(field.getName(), Integer.valueOf(fieldOrder.size()));

		List<Method> properties = new ArrayList<Method>();
		for (Method method : beanClass.getMethods()) {
			if (method.getAnnotation(Type.class) != null && method.getName().startsWith("get") && method.getParameterTypes().length == 0)
				properties.add(method);
		}
		Collections.sort(properties, new Comparator<Method>() {
			public int compare(Method m1, Method m2) {
				Integer i1 = fieldOrder.get(getPropertyName(m1));
				Integer i2 = fieldOrder.get(getPropertyName(m2));
				if (i1 == null || i2 == null)
					return i1 != null ? -1 : i2 != null ? 1 : getPropertyName(m1).compareTo(getPropertyName(m2));
				return i1.compareTo(i2);
			}
		});
		return properties;
	}

	static String getPropertyName(Method getter) {
		String name = getter.getName().substring(3);
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	static Type.TYPE getType(Method getter) {
		return getter.getAnnotation(Type.class).value();
	}

	/**
	 * The rows of a TABELA (a list) or of a QUADRO_REPETITIVO (a SelectionInList).
	 */
	@SuppressWarnings("unchecked")
	static List<Object> getRows(Method getter, Object value) {
		if (getType(getter) == Type.TYPE.QUADRO_REPETITIVO)
			return ((SelectionInList<Object>) value).getList();
		return (List<Object>) value;
	}

	static Class<?> getRowClass(Method getter) {
		return (Class<?>) ((ParameterizedType) getter.getGenericReturnType()).getActualTypeArguments()[0];
	}

	static Object invoke(Method method, Object bean, Object... args) {
		try {
			return method.invoke(bean, args);
		} catch (Exception e) {
			throw new RuntimeException(bean.getClass().getSimpleName() + "." + method.getName() + ": " + e, e);
		}
	}
}
