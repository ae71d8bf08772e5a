/*
 * Parses the text with JDOM, checks the root against the model, then walks three levels: annex
 * elements, the quadro elements under each, and the property elements under each quadro. Property
 * lookup, naming, types, row lists and reflective calls all go through DeclarationWriter's static
 * helpers, so reading mirrors writing. Row elements recurse through readProperties. Every element
 * not recognised goes to unknown, which throws only when strict. Any value that can't be converted
 * becomes a JDOMException naming the element's path.
 */
package pt.opensoft.taxclient.persistence;

import java.io.Reader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.util.Date;

/**
 * Reads a declaration written by DeclarationWriter into an existing model. An annex not yet in
 * the model is added through addAnexo, its class found as &lt;model package&gt;.&lt;id in lower
 * case&gt;.&lt;id&gt;Model; quadros are filled in place through their setters, and rows are
 * appended to the lists already there.
 */
public class DeclarationReader {

	/**
	 * @param strict true to refuse an element the model does not know; false to skip it
	 * @param ignoreVersion true to read a file of another version than the model's
	 * @throws JDOMException when the text is not a declaration of the model's type, or holds a
	 *         value that can't be read
	 */
	public static void read(Reader reader, DeclaracaoModel declaracaoModel, boolean strict, boolean ignoreVersion) throws Exception {
		SAXBuilder builder = new SAXBuilder();
		// These three features keep the parse from loading external entities or an external DTD
		// referenced by the text.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document document = builder.build(reader);
		Element root = document.getRootElement();
		String namespace = DeclarationWriter.getNamespace(declaracaoModel).getURI();
		// Both the root's name and its namespace URI must match the model's; a match on only one
		// is refused.
		if (!root.getName().equals(declaracaoModel.getDeclaracaoName()) || !root.getNamespaceURI().equals(namespace))
			throw new JDOMException("Not a declaration " + declaracaoModel.getDeclaracaoName() + " (" + namespace + "): " + root.getQualifiedName());
		String version = root.getAttributeValue(DeclarationWriter.VERSION);
		// The model's version is compared as text with the attribute, so a missing attribute
		// (null) fails unless ignoreVersion is set.
		if (!ignoreVersion && !String.valueOf(declaracaoModel.getVersion()).equals(version))
			throw new JDOMException("Declaration version " + version + ", expected " + declaracaoModel.getVersion());

		for (Object anexoChild : root.getChildren()) {
			Element anexoElement = (Element) anexoChild;
			AnexoModel anexo = getAnexo(declaracaoModel, anexoElement, strict);
			// A null annex means unknown and not strict, so its whole subtree is skipped.
			if (anexo == null)
				continue;
			for (Object quadroChild : anexoElement.getChildren()) {
				Element quadroElement = (Element) quadroChild;
				// Quadros are matched by element name against getQuadroName.
				QuadroModel quadro = anexo.getQuadro(quadroElement.getName());
				if (quadro == null) {
					unknown(quadroElement, strict);
					continue;
				}
				readProperties(quadroElement, quadro, strict);
			}
		}
	}

	/**
	 * The annex of the element, added to the model if it isn't there; null if unknown and not
	 * strict.
	 */
	@SuppressWarnings("unchecked")
	private static AnexoModel getAnexo(DeclaracaoModel declaracaoModel, Element anexoElement, boolean strict) throws JDOMException {
		String id = anexoElement.getName();
		String subId = anexoElement.getAttributeValue(DeclarationWriter.SUB_ID);
		Class<? extends AnexoModel> anexoClass;
		try {
			// For example, element "Rosto" with the model in package p gives class
			// p.rosto.RostoModel.
			String className = declaracaoModel.getClass().getPackage().getName() + "." + id.toLowerCase() + "." + id + "Model";
			// asSubclass throws when the class is not an AnexoModel; the catch below treats that
			// like a missing class.
			anexoClass = (Class<? extends AnexoModel>) Class.forName(className).asSubclass(AnexoModel.class);
		} catch (Exception e) {
			unknown(anexoElement, strict);
			return null;
		}
		AnexoModel anexo = declaracaoModel.getAnexo(anexoClass, subId);
		if (anexo == null) {
			// Without a sub id the one-argument addAnexo is chosen. The annex is then fetched
			// again by class and sub id to get the instance the model holds.
			if (subId == null)
				declaracaoModel.addAnexo(anexoClass);
			else
				declaracaoModel.addAnexo(anexoClass, subId);
			anexo = declaracaoModel.getAnexo(anexoClass, subId);
		}
		return anexo;
	}

	private static void readProperties(Element element, Object bean, boolean strict) throws JDOMException {
		// Maps each property name to its getter, so child element names can be looked up directly.
		Map<String, Method> properties = new HashMap<String, Method>();
		for (Method getter : DeclarationWriter.getProperties(bean.getClass()))
			properties.put(DeclarationWriter.getPropertyName(getter), getter);

		for (Object child : element.getChildren()) {
			Element property = (Element) child;
			Method getter = properties.get(property.getName());
			if (getter == null) {
				unknown(property, strict);
				continue;
			}
			// A CAMPO is one value set through its setter. Any other type is a list whose row
			// elements are each built, filled and added to the list getRows returns.
			if (DeclarationWriter.getType(getter) == Type.TYPE.CAMPO) {
				Method setter = getSetter(bean, getter);
				DeclarationWriter.invoke(setter, bean, fromText(property, getter));
			} else {
				List<Object> rows = DeclarationWriter.getRows(getter, DeclarationWriter.invoke(getter, bean));
				Class<?> rowClass = DeclarationWriter.getRowClass(getter);
				for (Object rowChild : property.getChildren()) {
					Element rowElement = (Element) rowChild;
					// A row element must carry the row class's simple name.
					if (!rowElement.getName().equals(rowClass.getSimpleName())) {
						unknown(rowElement, strict);
						continue;
					}
					Object row;
					try {
						// Needs an accessible no-argument constructor. A failure here is a
						// RuntimeException, not a JDOMException.
						row = rowClass.newInstance();
					} catch (Exception e) {
						throw new RuntimeException("Can't create " + rowClass.getName(), e);
					}
					readProperties(rowElement, row, strict);
					rows.add(row);
				}
			}
		}
	}

	private static Method getSetter(Object bean, Method getter) throws JDOMException {
		try {
			// The setter name drops the first three letters of the getter: getValor gives
			// setValor, taking the getter's return type.
			return bean.getClass().getMethod("set" + getter.getName().substring(3), getter.getReturnType());
		} catch (NoSuchMethodException e) {
			throw new JDOMException(bean.getClass().getSimpleName() + "." + DeclarationWriter.getPropertyName(getter) + " can't be set");
		}
	}

	private static Object fromText(Element property, Method getter) throws JDOMException {
		String text = property.getText();
		Class<?> type = getter.getReturnType();
		try {
			if (type == String.class)
				return text;
			FractionDigits fractionDigits = getter.getAnnotation(FractionDigits.class);
			if (type == Long.class)
				return fractionDigits != null ? Long.valueOf(new BigDecimal(text).movePointRight(fractionDigits.value()).longValueExact()) : Long.valueOf(text);
			if (type == Integer.class)
				return Integer.valueOf(text);
			if (type == Boolean.class) {
				// Only the exact texts are accepted; Boolean.valueOf alone would read any other
				// text as false.
				if (!text.equals("true") && !text.equals("false"))
					throw new IllegalArgumentException("not a boolean");
				return Boolean.valueOf(text);
			}
			if (type == Date.class)
				return new Date(text);
		} catch (RuntimeException e) {
			// Number format and arithmetic failures alike end here, with the path and the raw
			// text.
			throw new JDOMException("Bad value in " + path(property) + ": '" + text + "' (" + e.getMessage() + ")");
		}
		// Reached only for a return type none of the branches handles.
		throw new JDOMException("Can't read " + type.getName() + " in " + path(property));
	}

	private static void unknown(Element element, boolean strict) throws JDOMException {
		// When not strict, the element is silently ignored.
		if (strict)
			throw new JDOMException("Unknown element " + path(element));
	}

	private static String path(Element element) {
		StringBuilder path = new StringBuilder(element.getName());
		// The path includes every ancestor up to the root, e.g. "Decl/Rosto/Quadro01/valor".
		for (Element parent = element.getParentElement(); parent != null; parent = parent.getParentElement())
			path.insert(0, parent.getName() + "/");
		return path.toString();
	}
}
