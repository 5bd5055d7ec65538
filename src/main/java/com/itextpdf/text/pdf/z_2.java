package com.itextpdf.text.pdf;

import java.util.ArrayList;
import java.util.HashSet;

public class z_2 extends n_2
{
	public static final T3.z_2 L_2 = T3.z_2.f;
	public static final T3.z_2 M = T3.z_2.U;
	public static final T3.z_2 N = T3.z_2.a9;
	public static final T3.z_2 O = T3.z_2.f6;
	public static final T3.z_2 P = L_2;
	public static final T3.z_2 Q = T3.z_2.i7;

	static T3.z_2[] R = {
			T3.z_2.C3,
			T3.z_2.Yb,
			T3.z_2.f1,
			T3.z_2.x7 };

	protected z_2 J = null;
	protected ArrayList K;

	protected z_2(V_2 writer)
	{
		super(writer, null);

		n = true;
		this.o = false;
	}

	static void a0(t_2 dest, t_2 src)
	{
		b0(dest, src, null);
	}

	// Merges each dictionary listed in R from src into dest.
	static void b0(t_2 dest, t_2 src, P_2 dependsOnKid)
	{
		for (int k = 0; k < R.length; k++)
		{
			T3.z_2 key = R[k];

			t_2 srcDict = src.A(key);

			if (srcDict != null)
			{
				t_2 destDict = (t_2) L.F(dest.x(key), dest);
				if (destDict == null)
				{
					destDict = new t_2();
				}

				destDict.J(srcDict);

				dest.K(key, destDict);
				if (dependsOnKid != null)
				{
					dependsOnKid.u0(destDict);
				}
			}
		}
	}

	public static n_2 c0(n_2 source)
	{

		n_2 field;

		if (source.U())
		{
			field = new z_2(source.k);
			((z_2) field).J = ((z_2) source).J;
			((z_2) field).K = ((z_2) source).K;

		}
		else
		{
			field = new n_2(source.k, null);
		}
		field.I(source);

		field.n = source.n;
		field.o = source.o;
		field.m = source.m;

		return field;
	}

	@Override
	public void X()
	{
		p = true;

		if (J != null)
		{
			K(T3.z_2.s7, J.O());
		}

		if (K != null)
		{

			T3.q_2 kids = new T3.q_2();

			for (int k = 0; k < K.size(); ++k)
			{
				kids.w(((z_2) K.get(k)).O());
			}

			K(T3.z_2.m5, kids);
		}

		if (m == null)
		{
			return;
		}

		t_2 mergedDict = new t_2();

		for (T_2 widget : (HashSet<T_2>) m)
		{
			a0(mergedDict, (t_2) widget.K0());
		}

		K(T3.z_2.s2, mergedDict);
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
