/*
 * Report period units. Each one carries a calendar field used to step a Calendar forwards or back,
 * and its own startOf rule for where the period containing a time begins. HOUR_1, DAY and WEEK_1
 * also carry a fixed length in milliseconds; MONTH_1 and YEAR_1 store -1, so getFixedGap throws
 * for them. currentStart applies startOf to the current time.
 */
package app.report;

import app.util2.DateUtils;

import java.util.Calendar;

/**
 * 报表时间范围
 */

public enum TimeRange {
	//一小时
	HOUR_1(1000 * 60 * 60, Calendar.HOUR_OF_DAY) {
		@Override
		public long startOf(long time) {
			//时间戳
			long now = DateUtils.currentTimeMillis();
			long fixedGap = getFixedGap();
			// Steps back from now in whole hours until reaching or passing time. For example, with
			// now at 10:30 and time at 09:10, the gap is 80 minutes, ceil(80/60) is 2, so the
			// start is 08:30.
			return now - fixedGap * (long) Math.ceil((now - time) * 1.0 / fixedGap);
		}
	},
	//一天
	DAY(1000 * 60 * 60 * 24, Calendar.DATE) {
		@Override
		public long startOf(long time) {
			return DateUtils.startOfDayCalendar(time).getTimeInMillis();
		}
	},
	//一周
	WEEK_1(1000 * 60 * 60 * 24 * 7, Calendar.WEEK_OF_YEAR) {
		@Override
		public long startOf(long time) {
			// 以明天的星期作为一周的第一天
			Calendar firstDay = Calendar.getInstance();
			// The week starts on tomorrow's weekday so that it ends with today; on a Wednesday,
			// weeks start on Thursday.
			firstDay.add(Calendar.DAY_OF_WEEK, 1);
			int firstWeekDay = firstDay.get(Calendar.DAY_OF_WEEK);
			Calendar calendar = DateUtils.startOfDayCalendar(time);
			calendar.setFirstDayOfWeek(firstWeekDay);
			// Moves to that first weekday within the week that holds time, at the start of the
			// day.
			calendar.set(Calendar.DAY_OF_WEEK, firstWeekDay);
			return calendar.getTimeInMillis();
		}
	},
	//一月
	MONTH_1(Calendar.MONTH) {
		@Override
		public long startOf(long time) {
			return DateUtils.startOfField(time, getCalendarField());
		}
	},
	//一年
	YEAR_1(Calendar.YEAR) {
		@Override
		public long startOf(long time) {
			return DateUtils.startOfField(time, getCalendarField());
		}
	};


	private long mFixedGap;
	private int mCalendarField;

	public final long getFixedGap() {
		if (mFixedGap == -1) {
			throw new UnsupportedOperationException("只有有固定间隔的TimeEnum才能调用该方法");
		}
		return mFixedGap;
	}

	public int getCalendarField() {
		if (mCalendarField == -1) {
			throw new UnsupportedOperationException("只有calendarField的TimeEnum才能调用该方法");
		}
		return mCalendarField;
	}

	public Calendar shiftCalendar(Calendar template, int plus) {
		// Works on a clone, so the caller's Calendar is left unchanged.
		Calendar calendar = (Calendar) template.clone();
		calendar.add(getCalendarField(), plus);
		return calendar;
	}

	//获取每个枚举类的起始值
	public long startOf(long time) {
		throw new UnsupportedOperationException("未实现");
	}

	public Calendar next(Calendar template) {
		return shiftCalendar(template, 1);
	}

	public Calendar previous(Calendar template) {
		return shiftCalendar(template, -1);
	}

	public Calendar currentStart() {
		return DateUtils.calendarOf(startOf(DateUtils.currentTimeMillis()));
	}

	//没有间隔用这个构造器
	TimeRange(int field) {
		// -1 marks that there is no fixed gap.
		this(-1, field);
	}

	TimeRange(long fixedGab, int field) {
		mFixedGap = fixedGab;
		mCalendarField = field;
	}
}
