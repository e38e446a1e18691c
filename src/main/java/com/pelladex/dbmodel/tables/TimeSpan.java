/*
 * Models a persisted time period that is either a SPAN with concrete start and due date-times or a
 * daily SHIFT given by a start time and a duration. Durations are counted in hundredths of a
 * second, so each conversion divides or multiplies milliseconds by ten. buildTimeSpan clips a
 * requested span to a shift, and getNextDayPart carries a shift's past-midnight tail into today's
 * list.
 */
package com.pelladex.dbmodel.tables;

import com.pelladex.dbmodel.enums.SpanType;
import com.pelladex.exceptions.VTimeException;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Transient;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.persistence.annotations.ConversionValue;
import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.ObjectTypeConverter;

/**
 * Classe che rappresenta un periodo di tempo o un turno di un'attività
 */
@ObjectTypeConverter(name = "SpanType",objectType = SpanType.class, dataType = String.class,
        conversionValues = {@ConversionValue(dataValue = "1", objectValue = "SPAN"),
                @ConversionValue(dataValue = "2", objectValue = "SHIFT")})
@Entity
@Getter
@Setter
public class TimeSpan implements IEditable {
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE)
    private long spanId = 0;
    private LocalDateTime startDate = null;
    private LocalDateTime dueDate = null;
    private LocalTime startTime = null;
    // Shift length in hundredths of a second, so 360000 is one hour.
    private long shiftTime = 0;
    private boolean locked=false;
    // Stored through the converter declared on the class, as "1" for SPAN and "2" for SHIFT.
    @Convert("SpanType")
    private SpanType type = null;

    // Not persisted, and clone leaves it at false.
    @Transient
    private boolean wipe=false;

    public static TimeSpan buildTimeSpan(TimeSpan constraint,LocalDateTime startDate, long time) throws VTimeException {
        if(time<1)
            throw new VTimeException("Il tempo indicato per la costruzione di un periodo è negativo");
        if(startDate==null)
            throw new VTimeException("Data di inizio non valida per la costruzione di un periodo");

        if(constraint!=null && constraint.getType()!=SpanType.SHIFT)
            throw new VTimeException("Tipo di turno passato per la costruzione di un periodo non valido");

        TimeSpan ts = new TimeSpan();
        ts.setType(SpanType.SPAN);
        long constTime =0;
        ts.setStartDate(startDate);
        // Starting at or after the shift start leaves only the rest of the shift: a shift at 08:00
        // lasting 360000 with a start at 08:30 gives 360000-180000=180000, and nothing left yields
        // null.
        if(constraint !=null && startDate.toLocalTime().compareTo(constraint.getStartTime())>=0) {
            ts.setStartDate(startDate);
            constTime = constraint.getShiftTime()-constraint.getStartTime().until(startDate.toLocalTime(), ChronoUnit.MILLIS)/10;
            if(constTime<=0)
                return null;
        }else if(constraint!=null){
            // Starting before the shift start moves the start to the shift start on that same day
            // and allows the full shift length.
            ts.setStartDate(ts.getStartDate().toLocalDate().atTime(constraint.getStartTime()));
            constTime=constraint.getShiftTime();
        }
        // The requested time is capped by the shift allowance when one applies: with 180000 left
        // and 500000 asked, the span ends at 09:00.
        ts.setDueDate(ts.getStartDate().plus((constTime==0 || constTime>=time) ? time * 10 : constTime* 10, ChronoUnit.MILLIS));
        return ts;
    }
    public static List<TimeSpan> getDayTimeSpan(List<TimeSpan> spans, List<TimeSpan> spansBefore){
        List<TimeSpan> newSpans = new ArrayList<>();
        newSpans.addAll(spans);
        if(spansBefore !=null){
            // Each earlier span's past-midnight part is inserted at index 0, so those parts come
            // before the given spans in reverse order.
            for(TimeSpan span: spansBefore) {
                TimeSpan ts = getNextDayPart(span);
                if(ts!=null)
                    newSpans.add(0,ts);
            }
            return newSpans;
        }
        return newSpans;
    }
    // Places the shift on today's date; if start plus duration lands on a later day, returns a
    // SHIFT from midnight lasting the overflow, so 22:00 for four hours gives 720000, otherwise
    // null.
    public static TimeSpan getNextDayPart(TimeSpan span){
        LocalDate now =  LocalDate.now();
        LocalDateTime end = now.atTime(span.getStartTime());
        end=end.plus((int)(span.getShiftTime()*10), ChronoUnit.MILLIS);
        if(now.compareTo(end.toLocalDate())<0){
            TimeSpan ts = new TimeSpan();
            ts.setType(SpanType.SHIFT);
            ts.setStartTime(LocalTime.MIN);
            ts.setShiftTime(LocalTime.MIN.until(end.toLocalTime(), ChronoUnit.MILLIS)/10);
            return ts;
        }
        return null;
    }
    // Shifts report their stored length; other spans measure start to due date in hundredths of a
    // second.
    public long getSpanTime(){
        if(getType() == SpanType.SHIFT)
            return getShiftTime();
        return this.getStartDate().until(this.getDueDate(), ChronoUnit.MILLIS)/10;
    }

    /**
     * Copia dell'oggetto senza identificativo
     * @return La classe clonata
     */
    @Override
    public TimeSpan clone() {
        // The copy keeps the default spanId of 0.
        TimeSpan newTs = new TimeSpan();
        newTs.setDueDate(this.getDueDate());
        newTs.setShiftTime(this.getShiftTime());
        newTs.setStartDate(this.getStartDate());
        newTs.setStartTime(this.getStartTime());
        newTs.setType(this.getType());
        newTs.setLocked(this.isLocked());
        return newTs;
    }

    @Override
    public Object getPrimaryKey() {
        return getSpanId();
    }

    @Override
    public String toString(){
        // Shifts show start time and length in minutes (hundredths divided by 100, then 60); spans
        // show only their start and due dates, without times.
        if(getType()==SpanType.SHIFT)
            return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(getStartTime()) +" Durata min. "+getShiftTime()/100/60;
        return "Da "+DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(getStartDate())+" a "+
                DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(getDueDate());
    }
}
