/*
 * Defines a PDF form-field annotation that can sit in a field tree, with J as its parent and K as
 * its children. setUsed writes the parent's reference as PARENT and the children's references as
 * KIDS. It then merges the resource dictionaries of every template into DR. b0 performs the merge,
 * and c0 copies an annotation into a new instance of the same kind.
 */
package com.itextpdf.text.pdf;

import java.util.ArrayList;
import java.util.HashSet;

public class z_2 extends PdfAnnotation
{
	public static final PdfName L_2 = PdfName.A;
	public static final PdfName M = PdfName.B;
	public static final PdfName N = PdfName.S;
	public static final PdfName O = PdfName.N;
	public static final PdfName P = L_2;
	public static final PdfName Q = PdfName.P;

	/**
	 * Resource categories that b0 merges into DR.
	 */
	static PdfName[] R = {
			PdfName.FONT,
			PdfName.XOBJECT,
			PdfName.COLORSPACE,
			PdfName.PATTERN };

	protected z_2 J = null;
	protected ArrayList K;

	protected z_2(PdfWriter writer)
	{
		super(writer, null);

		form = true;
		this.annotation = false;
	}

	static void a0(PdfDictionary dest, PdfDictionary src)
	{
		b0(dest, src, null);
	}

	// Merges each dictionary listed in R from src into dest.
	static void b0(PdfDictionary dest, PdfDictionary src, PdfStamperImp dependsOnKid)
	{
		for (int k = 0; k < R.length; k++)
		{
			PdfName key = R[k];

			PdfDictionary srcDict = src.getAsDict(key);

			if (srcDict != null)
			{
				// Resolves an indirect entry in dest; when the entry is missing, a new dictionary
				// is created.
				PdfDictionary destDict = (PdfDictionary) PdfReader.getPdfObject(dest.get(key), dest);
				if (destDict == null)
				{
					destDict = new PdfDictionary();
				}

				// Keys already present in destDict keep their values.
				destDict.mergeDifferent(srcDict);

				dest.put(key, destDict);
				if (dependsOnKid != null)
				{
					dependsOnKid.markUsed(destDict);
				}
			}
		}
	}

	public static PdfAnnotation c0(PdfAnnotation source)
	{

		PdfAnnotation field;

		// A form field keeps the same parent and child list as its source.
		if (source.isForm())
		{
			field = new z_2(source.writer);
			((z_2) field).J = ((z_2) source).J;
			((z_2) field).K = ((z_2) source).K;

		}
		else
		{
			field = new PdfAnnotation(source.writer, null);
		}
		field.merge(source);

		field.form = source.form;
		field.annotation = source.annotation;
		field.templates = source.templates;

		return field;
	}

	@Override
	public void setUsed()
	{
		used = true;

		if (J != null)
		{
			put(PdfName.PARENT, J.getIndirectReference());
		}

		if (K != null)
		{

			PdfArray kids = new PdfArray();

			for (int k = 0; k < K.size(); ++k)
			{
				kids.add(((z_2) K.get(k)).getIndirectReference());
			}

			put(PdfName.KIDS, kids);
		}

		if (templates == null)
		{
			return;
		}

		PdfDictionary mergedDict = new PdfDictionary();

		for (PdfTemplate widget : templates)
		{
			a0(mergedDict, (PdfDictionary) widget.getResources());
		}

		put(PdfName.DR, mergedDict);
	}

	public ArrayList Y()
	{
		return K;
	}

	public z_2 Z()
	{
		return J;
	}
}
