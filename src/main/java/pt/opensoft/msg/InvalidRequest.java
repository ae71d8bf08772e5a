package pt.opensoft.msg;

import java.util.ArrayList;
import java.util.List;

/**
 * The validation errors found in one request, in the order they were added.
 */
public class InvalidRequest
{

	private List<ValidateException> errors = new ArrayList<ValidateException>();

	public InvalidRequest()
	{
	}

	public InvalidRequest(ValidateException error)
	{
		errors.add(error);
	}

	public List<ValidateException> getErrors()
	{
		return errors;
	}
}
