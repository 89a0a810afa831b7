package cz.talretro.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class that compares two numbers.
 * 
 * @param <T>
 */
public class NumberComparator<T extends Number> implements Comparator<T> {

	private static final Logger LOG = LoggerFactory.getLogger(NumberComparator.class);

	/**
	 * Compares two numbers. If both are of same class and both implement {@link Comparable} and so they can be compared.
	 * In other cases this method compare doubleValue() of both number.
	 * 
	 * @param number1 first number to compare
	 * @param number2 second number to compare
	 * @return 1 if number1>number, 0 if number1=number2, -1 otherwise 
	 */
	@Override
	public int compare(T number1, T number2) {
		// Same-class Comparables use their natural order. AtomicLong and AtomicInteger are not
		// Comparable and fall through.
		if(number2.getClass().equals(number1.getClass()) && number1 instanceof Comparable){
			return ((Comparable)number1).compareTo(number2);
		}
		// Mixed types compare as doubles, so Long 10 equals Byte 10, longs beyond 2^53 may tie,
		// and NaN compares equal to everything.
		if(number1.doubleValue()<number2.doubleValue()){
			return -1;
		} else if(number1.doubleValue()>number2.doubleValue()){
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Sorts a mix of Number types and prints the order and the classes.
	 */
	public static void main(String[] args) {
		ArrayList<Number> listToSort = new ArrayList<Number>();
		listToSort.add(new Long(10));
		listToSort.add(new Integer(1));
		listToSort.add(new Short((short) 14));
		listToSort.add(new Byte((byte) 10));
		listToSort.add(new Long(9));

		listToSort.add(new AtomicLong(2));
		listToSort.add(new Double(9.5));
		listToSort.add(new Double(9d));
		listToSort.add(new Double(8.5));
		listToSort.add(new AtomicInteger(2));
		listToSort.add(new Long(11));
		listToSort.add(new Float(9f));
		listToSort.add(new BigDecimal(3));
		listToSort.add(new BigInteger("12"));
		listToSort.add(new Long(8));		

		System.out.println("unsorted: " + listToSort);
		Collections.sort(listToSort, new NumberComparator<Number>());
		System.out.println("sorted:   " + listToSort);
		
		System.out.print("Classes:  ");
		for (Number number : listToSort) {
			System.out.print(number.getClass().getSimpleName() + ", ");
		}
	}

}
