/*
 * Answers questions about value classes in a declaration model: whether a declaration is an inline
 * or multi-field value class, whether a property or accessor is one that backs such a class, and
 * which type an inline class wraps. Each check reads the ValueClassInfo of a ClassDeclaration and
 * tells the kinds apart by its subclass, InlineClassInfo or MultiFieldClassInfo.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class InlineClassUtils {
	public static final int DEFAULT_VALUE;

	public static final boolean isInlineClass(Declaration declaration) {

		return (declaration instanceof ClassDeclaration) && ((ClassDeclaration) declaration).getValueClassInfo() instanceof InlineClassInfo;

	}

	/**
	 * True for a variable with no receiver parameter whose name equals the propertyName of the
	 * inline class containing it; propertyName stays null outside an inline class, and the
	 * null-aware comparison then matches only a null name.
	 */
	public static final boolean isInlineClassProperty(VariableDeclaration variable) {
		if (variable.getReceiverParameter() == null) {
			Declaration container = variable.getContainer();
			DeclName propertyName = null;
			ClassDeclaration classDeclaration;
			if (container instanceof ClassDeclaration) {
				classDeclaration = (ClassDeclaration) container;
			} else {
				classDeclaration = null;
			}
			if (classDeclaration != null) {
				ValueClassInfo valueClassInfo = classDeclaration.getValueClassInfo();
				InlineClassInfo inlineClassInfo;
				if (valueClassInfo instanceof InlineClassInfo) {
					inlineClassInfo = (InlineClassInfo) valueClassInfo;
				} else {
					inlineClassInfo = null;
				}
				if (inlineClassInfo != null) {
					propertyName = inlineClassInfo.propertyName;
				}
			}
			if (Intrinsics.areEqual(propertyName, variable.getName())) {
				return true;
			}
		}
		return false;
	}

	public static final boolean isInlineOrMultiField(Declaration declaration) {
		// getClass() is called for its null check, so a null declaration throws
		// NullPointerException here before either test runs.
		declaration.getClass();
		return isInlineClass(declaration) || isMultiFieldValueClass(declaration);
	}

	/**
	 * Returns null when the classifier is absent, is not a ClassDeclaration, or belongs to a
	 * multi-field or ordinary class; the underlying type is cast to SimpleTypeRef, so any other
	 * TypeRef kind throws ClassCastException.
	 */
	public static TypeRef.SimpleTypeRef getUnderlyingType(TypeRef type) {
		type.getClass();
		ClassifierDeclaration classifier = type.getTypeConstructor().getDeclaration();

		Object matchedInfo = null;

		ClassDeclaration classDeclaration = null;

		if (classifier instanceof ClassDeclaration) {
			classDeclaration = (ClassDeclaration) classifier;
		}

		if (classDeclaration != null) {
			ValueClassInfo valueClassInfo = classDeclaration.getValueClassInfo();
			if (valueClassInfo instanceof InlineClassInfo) {
				matchedInfo = valueClassInfo;
			}
			InlineClassInfo inlineClassInfo = (InlineClassInfo) matchedInfo;
			if (inlineClassInfo != null) {
				return (TypeRef.SimpleTypeRef) inlineClassInfo.underlyingType;
			}
		}

		return null;
	}

	/**
	 * Unlike isInlineClassProperty this accepts any value class, inline or multi-field, and asks
	 * its ValueClassInfo whether it has a property of that name; the property must still have no
	 * receiver and be declared directly in the class.
	 */
	public static final boolean isUnderlyingPropertyAccessor(CallableDeclaration callable) {
		callable.getClass();
		if (callable instanceof PropertyAccessor) {
			PropertyDeclaration property = ((PropertyAccessor) callable).getProperty();
			property.getClass();
			if (property.getReceiverParameter() == null) {
				Declaration container = property.getContainer();
				ClassDeclaration classDeclaration;
				if (container instanceof ClassDeclaration) {
					classDeclaration = (ClassDeclaration) container;
				} else {
					classDeclaration = null;
				}
				if (classDeclaration != null) {
					ValueClassInfo valueClassInfo = classDeclaration.getValueClassInfo();
					if (valueClassInfo != null) {
						DeclName name = property.getName();
						name.getClass();
						if (valueClassInfo.hasProperty(name)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public static final boolean isMultiFieldValueClass(Declaration declaration) {
		declaration.getClass();
		if (declaration instanceof ClassDeclaration) {
			return ((ClassDeclaration) declaration).getValueClassInfo() instanceof MultiFieldClassInfo;
		}
		return false;
	}

	public static final boolean isUnderlyingPropertyBacked(TypeRef type) {
		type.getClass();
		ClassifierDeclaration classifier = type.getTypeConstructor().getDeclaration();
		// Requires a multi-field value class and a non-nullable type, so a nullable reference to
		// the same class gives false.
		return classifier != null && InlineClassUtils.isMultiFieldValueClass(classifier) && !NullabilityUtils.isNullable(type);
	}

	static {
		DEFAULT_VALUE = 0;
		QualifiedName jvmInline = new QualifiedName("kotlin.jvm.JvmInline");
		jvmInline.parent();
		DeclName shortName = jvmInline.path.shortName();
		NameIds.of(shortName).fullName.asString();
		new QualifiedName("kotlin.jvm.JvmName");

	}

}
