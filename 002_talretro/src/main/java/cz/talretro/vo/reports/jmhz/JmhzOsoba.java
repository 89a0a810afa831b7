package cz.talretro.vo.reports.jmhz;

public class JmhzOsoba {
}
