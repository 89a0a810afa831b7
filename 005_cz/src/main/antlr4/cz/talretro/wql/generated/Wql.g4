/*
 * WQL - the filter language of the API. A query is a boolean expression over the properties of
 * the current evidence, for example:
 *
 *   kod begins with "FV" and (datVyst between 2024-01-01 and 2024-12-31 or stitky = "code:VIP")
 *   firma.{nazev like "s.r.o."} and not (storno is true)
 *   sumCelkem >= 1000 nullsafe and uzivatel = me()
 *   stredisko in (1, 2, 3) and in subtree 5
 *
 * Keywords are case-insensitive. The parser builds the WSFilter while it parses, through the
 * WqlEnvironment given with setEnv(); a subselect "prop.{...}" parses its inside with the
 * environment of the referenced evidence. A WSBusinessException of the environment leaves the
 * parser wrapped in WSBusinessExceptionWrapper.
 *
 * The text is what WSFilterToWql writes for a filter.
 */
grammar Wql;

options {
    caseInsensitive = true;
}

@parser::header {
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSQueryConstants.FilterType;
import cz.talretro.service.WSBusinessException;
import cz.talretro.wql.env.WqlEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
}

@parser::members {
    /**
     * Carries a WSBusinessException of the environment out of the generated parser code, whose
     * methods declare no checked exceptions.
     */
    public static final class WSBusinessExceptionWrapper extends RuntimeException {
        private static final long serialVersionUID = 1L;

        WSBusinessExceptionWrapper(WSBusinessException cause) {
            super(cause);
        }

        @Override
        public synchronized WSBusinessException getCause() {
            return (WSBusinessException) super.getCause();
        }
    }

    private WqlEnvironment env;

    public void setEnv(WqlEnvironment env) {
        this.env = env;
    }

    public WqlEnvironment getEnv() {
        return env;
    }

    private static String unquote(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < text.length() - 1; i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() - 1) {
                c = text.charAt(++i);
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static Number number(String text) {
        if (text.indexOf('.') < 0) {
            try {
                return Integer.valueOf(text);
            } catch (NumberFormatException e) {
                return Long.valueOf(text);
            }
        }
        return new BigDecimal(text);
    }
}

query returns [WSFilter filter]
    : e=orExpression[env] EOF { $filter = $e.filter; }
    ;

orExpression[WqlEnvironment env] returns [WSFilter filter]
    @init { List<WSFilter> filters = new ArrayList<WSFilter>(); }
    : a=andExpression[env] { filters.add($a.filter); } ( OR b=andExpression[env] { filters.add($b.filter); } )*
      { $filter = $env.buildOrFilter(filters); }
    ;

andExpression[WqlEnvironment env] returns [WSFilter filter]
    @init { List<WSFilter> filters = new ArrayList<WSFilter>(); }
    : a=notExpression[env] { filters.add($a.filter); } ( AND b=notExpression[env] { filters.add($b.filter); } )*
      { $filter = $env.buildAndFilter(filters); }
    ;

notExpression[WqlEnvironment env] returns [WSFilter filter]
    : NOT t=term[env] { $filter = $env.buildNotFilter($t.filter); }
    | t=term[env] { $filter = $t.filter; }
    ;

term[WqlEnvironment env] returns [WSFilter filter]
    : LPAREN e=orExpression[env] RPAREN { $filter = $e.filter; }
    | s=simpleTerm[env] { $filter = $s.filter; }
    ;

simpleTerm[WqlEnvironment env] returns [WSFilter filter]
    : t1=subselectFilterTerm[env] { $filter = $t1.filter; }
    | t2=trivialFilterTerm[env] { $filter = $t2.filter; }
    | t3=comparisonFilterTerm[env] { $filter = $t3.filter; }
    | t4=betweenFilterTerm[env] { $filter = $t4.filter; }
    | t5=inFilterTerm[env] { $filter = $t5.filter; }
    | t6=inSubtreeFilterTerm[env] { $filter = $t6.filter; }
    ;

subselectFilterTerm[WqlEnvironment env] returns [WSFilter filter]
    locals [WqlEnvironment subEnv]
    : p=IDENTIFIER DOT LBRACE
      {
        try {
            $subEnv = $env.envForSubselect($p.text);
        } catch (WSBusinessException ex) {
            throw new WSBusinessExceptionWrapper(ex);
        }
      }
      e=orExpression[$subEnv] RBRACE n=NULLSAFE?
      {
        try {
            $filter = $env.buildSubselectFilter($p.text, $e.filter, $n != null);
        } catch (WSBusinessException ex) {
            throw new WSBusinessExceptionWrapper(ex);
        }
      }
    ;

trivialFilterTerm[WqlEnvironment env] returns [WSFilter filter]
    locals [FilterType type, boolean emptyTypeNull]
    : p=IDENTIFIER IS
      ( NULL { $type = FilterType.NULL; }
      | NOT NULL { $type = FilterType.NOT_NULL; }
      | EMPTY { $type = FilterType.EMPTY; } ( NULL { $emptyTypeNull = true; } )?
      | NOT EMPTY { $type = FilterType.NOT_EMPTY; } ( NULL { $emptyTypeNull = true; } )?
      | TRUE { $type = FilterType.TRUE; }
      | FALSE { $type = FilterType.FALSE; }
      )
      n=NULLSAFE?
      {
        try {
            $filter = $env.buildTrivialFilter($p.text, $type, $emptyTypeNull, $n != null);
        } catch (WSBusinessException ex) {
            throw new WSBusinessExceptionWrapper(ex);
        }
      }
    ;

comparisonFilterTerm[WqlEnvironment env] returns [WSFilter filter]
    locals [FilterType type]
    : p=IDENTIFIER
      ( EQ { $type = FilterType.EQUALS; }
      | NE { $type = FilterType.NOT_EQUALS; }
      | LT { $type = FilterType.LESSER; }
      | LE { $type = FilterType.LESSER_OR_EQUALS; }
      | GT { $type = FilterType.GREATER; }
      | GE { $type = FilterType.GREATER_OR_EQUALS; }
      | LIKE { $type = FilterType.CONTAINS; }
      | NOT LIKE { $type = FilterType.NOT_CONTAINS; }
      | LIKE SIMILAR { $type = FilterType.LIKE_SIMILAR; }
      | NOT LIKE SIMILAR { $type = FilterType.NOT_LIKE_SIMILAR; }
      | BEGINS WITH { $type = FilterType.BEGINS; }
      | BEGINS SIMILAR { $type = FilterType.BEGINS_SIMILAR; }
      | ENDS WITH { $type = FilterType.ENDS; }
      )
      v=value[env] n=NULLSAFE?
      {
        try {
            $filter = $env.buildComparisonFilter($p.text, $type, $v.result, $n != null);
        } catch (WSBusinessException ex) {
            throw new WSBusinessExceptionWrapper(ex);
        }
      }
    ;

betweenFilterTerm[WqlEnvironment env] returns [WSFilter filter]
    : p=IDENTIFIER BETWEEN v1=value[env] AND v2=value[env] n=NULLSAFE?
      {
        try {
            $filter = $env.buildBetweenFilter($p.text, $v1.result, $v2.result, $n != null);
        } catch (WSBusinessException ex) {
            throw new WSBusinessExceptionWrapper(ex);
        }
      }
    ;

inFilterTerm[WqlEnvironment env] returns [WSFilter filter]
    locals [FilterType type]
    : p=IDENTIFIER
      ( IN { $type = FilterType.IN; }
      | NOT IN { $type = FilterType.NOT_IN; }
      )
      LPAREN v=values[env] RPAREN n=NULLSAFE?
      {
        try {
            $filter = $env.buildInFilter($p.text, $type, $v.result, $n != null);
        } catch (WSBusinessException ex) {
            throw new WSBusinessExceptionWrapper(ex);
        }
      }
    ;

/* "in subtree" takes the node and all nodes under it, "in node" the node alone. Without a
   property the records themselves are filtered. */
inSubtreeFilterTerm[WqlEnvironment env] returns [WSFilter filter]
    locals [boolean recursive]
    : p=IDENTIFIER? IN
      ( SUBTREE { $recursive = true; }
      | NODE { $recursive = false; }
      )
      v=value[env] n=NULLSAFE?
      {
        try {
            $filter = $env.buildInSubtreeFilter($p != null ? $p.text : null, $v.result, $recursive, $n != null);
        } catch (WSBusinessException ex) {
            throw new WSBusinessExceptionWrapper(ex);
        }
      }
    ;

values[WqlEnvironment env] returns [List<Object> result]
    @init { $result = new ArrayList<Object>(); }
    : ( a=value[env] { $result.add($a.result); } ( COMMA b=value[env] { $result.add($b.result); } )* )?
    ;

value[WqlEnvironment env] returns [Object result]
    : s=STRING { $result = unquote($s.text); }
    | d=DATETIME { $result = DatatypeConverter.parseDateTime($d.text); }
    | d=DATE { $result = DatatypeConverter.parseDate($d.text); }
    | x=NUMBER { $result = number($x.text); }
    | TRUE { $result = Boolean.TRUE; }
    | FALSE { $result = Boolean.FALSE; }
    | ME LPAREN RPAREN { $result = $env.getLoggedUser(); }
    ;

AND      : 'and';
OR       : 'or';
NOT      : 'not';
IS       : 'is';
NULL     : 'null';
EMPTY    : 'empty';
TRUE     : 'true';
FALSE    : 'false';
LIKE     : 'like';
SIMILAR  : 'similar';
BEGINS   : 'begins';
ENDS     : 'ends';
WITH     : 'with';
BETWEEN  : 'between';
IN       : 'in';
SUBTREE  : 'subtree';
NODE     : 'node';
NULLSAFE : 'nullsafe';
ME       : 'me';

EQ       : '=' | '==';
NE       : '<>' | '!=';
LE       : '<=';
GE       : '>=';
LT       : '<';
GT       : '>';
LPAREN   : '(';
RPAREN   : ')';
LBRACE   : '{';
RBRACE   : '}';
COMMA    : ',';
DOT      : '.';

DATETIME : DIGIT DIGIT DIGIT DIGIT '-' DIGIT DIGIT '-' DIGIT DIGIT 't' DIGIT DIGIT ':' DIGIT DIGIT ( ':' DIGIT DIGIT ( '.' DIGIT+ )? )? ( 'z' | [+-] DIGIT DIGIT ':' DIGIT DIGIT )? ;
DATE     : DIGIT DIGIT DIGIT DIGIT '-' DIGIT DIGIT '-' DIGIT DIGIT ;
NUMBER   : '-'? DIGIT+ ( '.' DIGIT+ )? ;
STRING   : '"' ( '\\' . | ~["\\] )* '"'
         | '\'' ( '\\' . | ~['\\] )* '\''
         ;
IDENTIFIER : [a-z_] [a-z0-9_-]* ;

WS       : [ \t\r\n]+ -> skip ;

fragment DIGIT : [0-9] ;
